/*
 * Lists and deletes the user's reviews. deleteUserReview and getUserReviews post request objects,
 * each feeding a switchMap whose private mapper calls the repository. The results are exposed
 * through the two ...Observable getters, and the delete and list pipelines run independently.
 */
package com.syvarex.android.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.DeleteUserReviewRequest;
import com.syvarex.android.api.requests.GetUserReviewRequest;
import com.syvarex.android.api.response.GetUserReviews;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import javax.inject.Inject;

public class UserReviewListViewModel extends ViewModel {
    /**
     * Public and not final. The switchMaps stay bound to the instances present at construction, so
     * only posting to these fields triggers work.
     */
    public MutableLiveData<DeleteUserReviewRequest> deleteRequest = new MutableLiveData<>();
    public MutableLiveData<GetUserReviewRequest> getReviewsRequest = new MutableLiveData<>();

    /**
     * Created in field initializers before repository is assigned. The mappers run only after a
     * request is posted and observed, and by then repository is set.
     */
    public LiveData<Resource<Integer>> deleteResult = Transformations.switchMap(deleteRequest, this::requestDeleteReview);
    public LiveData<Resource<GetUserReviews>> reviewsResult = Transformations.switchMap(getReviewsRequest, this::requestUserReviews);

    public UserRepository repository;

    @Inject
    public UserReviewListViewModel(@NonNull UserRepository repository) {
        this.repository = repository;
    }


    private LiveData requestDeleteReview(DeleteUserReviewRequest request) {
        // Only the review id reaches the repository, and the result is typed as a Resource of
        // Integer.
        return repository.deleteUserReview(request.getReviewId());
    }

    private LiveData requestUserReviews(GetUserReviewRequest request) {
        // The whole request, with its page size and page, is passed to the repository unchanged.
        return repository.getUserReviews(request);
    }

    public void deleteUserReview(int reviewId) {
        deleteRequest.postValue(new DeleteUserReviewRequest(reviewId));
    }

    public void getUserReviews(int pageSize, int page) {
        // The argument order is (pageSize, page), so getUserReviews(10, 2) asks for page 2 with 10
        // items per page.
        getReviewsRequest.postValue(new GetUserReviewRequest(pageSize, page));
    }

    public LiveData<Resource<Integer>> deleteUserReviewObservable() {
        return deleteResult;
    }

    public LiveData<Resource<GetUserReviews>> userReviewObservable() {
        return reviewsResult;
    }
}
